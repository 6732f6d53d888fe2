package cn.org.talrarel.jql.concept.func;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.jql.concept.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * Every builder method returns this same instance, so branches and the fallback can be chained in
 * one expression. A plain value is bound as a parameter, a Field is rendered as its SQL.
 */
public class CaseWhen<T> implements Field<T> {
	private List<FilterAble> whenList = new ArrayList<>();
	private List<Field> thenList = new ArrayList<>();
	private Field otherField;

	public CaseWhen cashWhen(FilterAble filter, T value){
		return cashWhen(filter, new Value<>(value));
	}
	public CaseWhen cashWhen(FilterAble filter, Field<T> then){
		whenList.add(filter);
		thenList.add(then);
		return this ;
	}
	public CaseWhen other(T value){
		return other(new Value<>(value));
	}
	public CaseWhen other(Field<T> other){
		otherField = other;
		return this ;
	}
	@Override
	public Jsql toFieldSql(Dialect dialect) {
		Jsql jsql = new Jsql("CASE");
		for (int i = 0; i < whenList.size(); i++) {
			Jsql.format(jsql, " WHEN %s THEN %s", whenList.get(i).toFilterJsql(dialect), thenList.get(i).toFieldSql(dialect));
		}
		if (otherField != null) {
			Jsql.format(jsql, " ELSE %s", otherField.toFieldSql(dialect));
		}
		jsql.append(" END");
		return jsql;
	}
}
