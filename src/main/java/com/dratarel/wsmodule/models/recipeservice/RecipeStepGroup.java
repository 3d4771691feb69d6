/*
 * Holds a named group of RecipeStep entries, filled from incoming data and exposed by index for
 * output. Index 0 is the name and indexes from 1 are the steps in list order. getPropertyCount,
 * getProperty and getPropertyInfo all assume the steps sit one place after the name.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Group of linked recipe steps.
 * 
 */
public class RecipeStepGroup extends a_2 implements f, Serializable {

	private String name;
	/**
	 * Null until the constructor finds a step key or setStep is called; a present key with no
	 * matching entries gives an empty list.
	 */
	private ArrayList<RecipeStep> step;

	public RecipeStepGroup() {
		
	}

	@SuppressWarnings("unchecked")
	public RecipeStepGroup(Object myObject, ExtendedSoapSerializationEnvelope context) {
		
		// Casting to SoapObject
		if (myObject != null) {
			n simple = (n) myObject;
			// Getting values from SoapObject
			if (simple.c("name")) {
				Object tempObject = simple.a("name");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.name = primitive.toString();
					}
				} else if (tempObject != null && tempObject instanceof String) {
					this.name = (String) tempObject;
				} 
			}

			if (simple.c("step")) {
				int length = simple.getPropertyCount();
				this.step = new ArrayList<RecipeStep>();
				// Every property of the input is scanned. Only those whose el.a is "step" and
				// whose el.h() is not null are converted through context.get and appended, so
				// input order is kept.
				for (int i = 0; i < length; i++) {
					m el = new m();
					simple.a(i, el);
					if ((el.h() != null && el.a.equals("step")) ) {
						RecipeStep temp = (RecipeStep) context.get(el.h(), RecipeStep.class);
						this.step.add(temp);
					}
				}
			}

		}
	}

	/**
	 * @return Group name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name Group name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Group step data
	 */
	public ArrayList<RecipeStep> getStep() {
		return step;
	}

	/**
	 * @param step Group step data
	 */
	public void setStep(ArrayList<RecipeStep> step) {
		this.step = step;
	}

	@Override
	public Object getProperty(int index) {
		// With three steps, index 0 gives the name, 1 to 3 give steps 0 to 2, and index 4 gives
		// null, as does any positive index while step is null.
		return 	 index == 0 ? this.name : 
			     index>=1 && this.step != null && index < this.step.size()+1 ? this.step.get(index-1) : 
			     null;

	}

	@Override
	public int getPropertyCount() {
		// A null step counts as no steps. The name adds one, so three steps give 4.
		return (this.step == null ? 0 : this.step.size())+1;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if (index == 0) {
			info.e = m.STRING_CLASS; 
			info.a = "name";
			info.b = "";
		} 
		if (index>=1 && this.step != null && index<=this.step.size()+1) {
			info.e = RecipeStep.class; 
			info.a = "step";
			info.b = "";
		} 	
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
