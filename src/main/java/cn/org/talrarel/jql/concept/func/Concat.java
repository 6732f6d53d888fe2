/*
 * Renders its fields as one SQL CONCAT call, with each field's own SQL in the order given to the
 * constructor.
 */
package cn.org.talrarel.jql.concept.func;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.parameter.ParameterStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串连接函数
 *
 */
public class Concat implements Field {

	List<Field> fieldList ;

	public Concat(Field ...fields){
		if (fields.length > 0) {
			if (fieldList == null){
				fieldList = new ArrayList<>(Arrays.asList(fields)) ;
			}
		}
	}

	@Override
	public Jsql toFieldSql(Dialect dialect) {
		Jsql result = new Jsql();
		result.append("CONCAT(" ) ;
		for (int i = 0; i < fieldList.size(); i++) {
			Field item = fieldList.get(i) ;
			// A comma goes before every field but the first, so fields a, b and c render as
			// CONCAT(a,b,c).
			if (i != 0){
				result.append(",") ;
			}
			result.append(item.toFieldSql(dialect)) ;
		}
		result.append(")") ;
		return result ;
	}
}
