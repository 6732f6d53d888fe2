/*
 * Renders one field as a SQL COUNT, with DISTINCT when asked, and turns comparisons against it
 * into filter expressions. Every comparison method hands its operator and right-hand side to op,
 * which builds an OpFilterExp with this count as the left operand. The Integer overloads first
 * wrap the number in a Value.
 */
package cn.org.talrarel.jql.concept.func;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.jql.concept.Value;
import cn.org.talrarel.jql.concept.exp.OP;
import cn.org.talrarel.jql.concept.exp.OpFilterExp;

public class Count<T> implements Field<T>{

	boolean distinct = false ;

	Field<T> elem ;

	public Count(Field<T> field){
		elem = field ;
	}

	/**
	 * Returns this same instance for chaining; the flag only decides which template toFieldSql
	 * picks.
	 */
	public Count distinct(boolean distinct){
		this.distinct = distinct ;
		return this ;
	}

	@Override
	public Jsql toFieldSql(Dialect dialect) {
		String f = "COUNT(%s)" ;
		// For example, a column a renders as COUNT(a), or as COUNT(DISTINCT a) when the flag is
		// set.
		if (distinct){
			f = "COUNT(DISTINCT %s)" ;
		}
		return Jsql.format(f, elem.toFieldSql(dialect)) ;
	}

	public FilterAble eq(Field value){
		return this.op(OP.EQ, value) ;
	}

	public FilterAble eq(Integer value){
		return this.op(OP.EQ, new Value(value)) ;
	}

	public FilterAble notEq(Field value){
		return this.op(OP.NOTEQ, value) ;
	}

	public FilterAble notEq(Integer value){
		return this.op(OP.NOTEQ, new Value(value)) ;
	}

	public FilterAble lt(Field value){
		return this.op(OP.LT, value) ;
	}

	public FilterAble lt(Integer value){
		return this.op(OP.LT, new Value(value)) ;
	}

	public FilterAble gt(Field value){
		return this.op(OP.GT, value) ;
	}

	public FilterAble gt(Integer value){
		return this.op(OP.GT, new Value(value)) ;
	}

	public FilterAble ltEq(Field value){
		return this.op(OP.LT_EQ, value) ;
	}

	public FilterAble ltEq(Integer value){
		return this.op(OP.LT_EQ, new Value(value)) ;
	}

	public FilterAble gtEq(Field value){
		return this.op(OP.GT_EQ, value) ;
	}

	public FilterAble gtEq(Integer value){
		return this.op(OP.GT_EQ, new Value(value)) ;
	}


	private FilterAble op(OP op, Field value) {
		return new OpFilterExp(op, this, value) ;
	}
}
