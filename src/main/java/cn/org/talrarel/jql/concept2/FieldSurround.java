/*
 * Holds its own list of fields, filled from varargs or copied from a given list.
 */
package cn.org.talrarel.jql.concept2;

import cn.org.talrarel.jql.concept.Field;

import java.util.ArrayList;
import java.util.List;

public class FieldSurround {
	List<Field> fieldList = new ArrayList<>() ;

	public FieldSurround(Field ...exps){
		for (Field field: exps) {
			fieldList.add(field) ;
		}
	}

	public FieldSurround(List<Field> fieldList){
		this.fieldList.addAll(fieldList) ;
	}
}
