package cn.org.talrarel.jql.concept.func;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.concept.Field;

/**
 * Every builder method returns this same instance, so branches and the fallback can be chained in
 * one expression.
 */
public class CaseWhen<T> implements Field<T> {
	public CaseWhen cashWhen(FilterAble filer, T value){
		return this ;
	}
	public CaseWhen cashWhen(FilterAble filer, CaseWhen<T> caseWhen){
		return this ;
	}
	public CaseWhen other(T value){
		return this ;
	}
	public CaseWhen other(CaseWhen<T> caseWhen){
		return this ;
	}
	@Override
	public Jsql toFieldSql(Dialect dialect) {
		return null;
	}
}
