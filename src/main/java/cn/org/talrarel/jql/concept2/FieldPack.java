/*
 * Collects fields into one select item that renders each field's select SQL in insertion order,
 * separated by a comma and a space.
 */
package cn.org.talrarel.jql.concept2;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.SelectAble;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.parameter.ParameterStruct;

import java.util.ArrayList;
import java.util.List;

public class FieldPack implements SelectAble {
	List<Field> fieldList = new ArrayList<>() ;

	public FieldPack(Field...exps){
		for (Field field: exps) {
			fieldList.add(field) ;
		}
	}

	/**
	 * The elements are copied into this pack's own list, so later changes to the given list don't
	 * reach it.
	 */
	public FieldPack(List<Field> fieldList){
		this.fieldList.addAll(fieldList) ;
	}

	@Override
	public Jsql toSelectJsql(Dialect dialect) {
		Jsql jsql = new Jsql() ;
		for (int i = 0; i < fieldList.size() ; i++) {
			// The separator goes only between items, so a and b give "a, b".
			if (i != 0){
				jsql.append(", ") ;
			}
			jsql.append(fieldList.get(i).toSelectJsql(dialect)) ;
		}
		return jsql ;
	}
}
