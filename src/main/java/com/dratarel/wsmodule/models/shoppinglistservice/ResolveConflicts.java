/*
 * Request data for settling list conflicts: a session number, a flag for team list support, and a
 * list of ConflictSolution entries. The reading constructor parses session and the flag from text
 * or boxed values. It takes each child named "conflictSolution" through rootMap.get. On output,
 * index 0 is session, index 1 is the flag, and each solution follows from index 2 onward.
 * conflictSolution must be non-null before the property methods are called, because they read its
 * size.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class ResolveConflicts extends a_2 implements f, Serializable
{
    public Integer session;


    public ArrayList<ConflictSolution> conflictSolution;


    public Boolean teamlistSupported;


    public Integer getSession() {
        return session;
    }

    public void setSession(Integer session) {
        this.session = session;
    }

    public ArrayList<ConflictSolution> getConflictSolution() {
        return conflictSolution;
    }

    public void setConflictSolution(ArrayList<ConflictSolution> conflictSolution) {
        this.conflictSolution = conflictSolution;
    }

    public Boolean isTeamlistSupported() {
        return teamlistSupported;
    }

    public void setTeamlistSupported(Boolean teamlistSupported) {
        this.teamlistSupported = teamlistSupported;
    }

    public ResolveConflicts()
    {
    }

    /**
     * A null envelope leaves all three fields null, and an absent element leaves its field null.
     */
    public ResolveConflicts(Object envelope, ExtendedSoapSerializationEnvelope rootMap)
    {
        if (envelope != null)
        {
            n soap = (n)(a_2)envelope;

            if (soap.c("session"))
            {
                Object sessionObj = soap.a("session");

                // Text such as "7" is parsed to 7, and non-numeric text throws
                // NumberFormatException. An Integer is used directly, and any other type leaves
                // session null.
                if (sessionObj != null && sessionObj.getClass().equals(o.class))
                {
                    o j = (o)sessionObj;
                    if (j.toString() != null)
                    {
                        session = Integer.parseInt(j.toString());
                    }
                }
                else if (sessionObj != null && sessionObj instanceof Integer)
                {
                    session = (Integer)sessionObj;
                }
            }


            if (soap.c("conflictSolution"))
            {
                // Looks at every child, not a fixed range, and keeps those whose a is
                // "conflictSolution"; other children such as session are passed over.
                int size = soap.getPropertyCount();
                conflictSolution = new ArrayList<ConflictSolution>();
                for (int iconflictSolution = 0; iconflictSolution < size; iconflictSolution++)
                {
                    Object objconflictSolution = new m();
                    soap.a(iconflictSolution,(m)objconflictSolution);
                    if (((m)objconflictSolution).h() != null && ((m)objconflictSolution).a.equals("conflictSolution"))
                    {
                        // Each kept element is handed to rootMap.get with ConflictSolution.class,
                        // and the result is cast and appended in document order.
                        ConflictSolution conflictSolutionResult = (ConflictSolution)rootMap.get(((m)objconflictSolution).h(), ConflictSolution.class);;
                        conflictSolution.add(conflictSolutionResult);
                    }
                }
            }


            if (soap.c("teamlistSupported"))
            {
                Object teamlistSupportedObj = soap.a("teamlistSupported");

                if (teamlistSupportedObj != null && teamlistSupportedObj.getClass().equals(o.class))
                {
                    o j = (o)teamlistSupportedObj;
                    if (j.toString() != null)
                    {
                        // Boolean.valueOf gives true only for "true" in any letter case, so "1" or
                        // "yes" become false.
                        teamlistSupported = Boolean.valueOf(j.toString());
                    }
                }
                else if (teamlistSupportedObj != null && teamlistSupportedObj instanceof Boolean)
                {
                    teamlistSupported = (Boolean)teamlistSupportedObj;
                }
            }

        }
    }

    @Override
    public Object getProperty(int arg0)
    {
        // The output order is session, teamlistSupported, then the solutions, and getPropertyInfo
        // must describe the same order.
        if(arg0==0){
            return session;
        }
        if(arg0==1){
            // An unset flag is returned as o.NullSkip instead of null, unlike session at index 0.
            return teamlistSupported!=null?teamlistSupported:o.NullSkip;
        }
        // With two solutions, indexes 2 and 3 return them and index 4 returns null.
        if((arg0>=2)&&(arg0<conflictSolution.size()+2)){
            return (conflictSolution).get(arg0-2);
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        // Two fixed slots plus one per solution; this throws NullPointerException while
        // conflictSolution is null.
        return 2+conflictSolution.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        if (index==0)
        {
            info.e= m.INTEGER_CLASS;
            info.a="session";
            info.b= "";
        }
        if (index==1)
        {
            info.e= m.BOOLEAN_CLASS;
            info.a="teamlistSupported";
            info.b= "";
        }

        // Every index from 2 onward is described as a ConflictSolution named "conflictSolution".
        if ((index>=2)&&(index<=conflictSolution.size()+2))
        {
            info.e=ConflictSolution.class;
            info.a="conflictSolution";
            info.b= "";
        }

    }


    public void setProperty(int index, Object arg1){
    }

}
