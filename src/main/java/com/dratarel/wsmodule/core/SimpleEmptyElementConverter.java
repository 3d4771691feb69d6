/*
 * Simple XML converter that reads an element with no value as an empty string instead of null, and
 * writes strings unchanged.
 */
package com.dratarel.wsmodule.core;

import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamException;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class SimpleEmptyElementConverter implements Converter<String> {

	@Override
	public String read(InputNode node) throws Exception {
		String value = node.getValue();
		if(value==null)
			return "";
		else
			return value;
	}

	@Override
	public void write(OutputNode node, String value) {
		node.setValue(value);
	}

}
