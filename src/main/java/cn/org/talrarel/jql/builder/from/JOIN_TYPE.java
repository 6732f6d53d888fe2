/*
 * Six public static instances stand for the table-source kinds, and FROM is among them. Each
 * instance carries only its keyword text. The protected constructor limits new kinds to this
 * package and subclasses.
 */
package cn.org.talrarel.jql.builder.from;

/**
 * Kinds of table source; toString gives the SQL keyword.
 */
public class JOIN_TYPE {
	public static JOIN_TYPE FROM = new JOIN_TYPE("FROM") ;
	public static JOIN_TYPE JOIN = new JOIN_TYPE("JOIN") ;
	public static JOIN_TYPE LEFT_JOIN = new JOIN_TYPE("LEFT JOIN") ;
	public static JOIN_TYPE RIGHT_JOIN = new JOIN_TYPE("RIGHT JOIN") ;
	public static JOIN_TYPE INNER_JOIN = new JOIN_TYPE("INNER JOIN") ;
	public static JOIN_TYPE OUTER_JOIN = new JOIN_TYPE("OUTER JOIN") ;

	private String string ;

	protected JOIN_TYPE(String string){
		this.string = string ;
	}
	@Override
	public String toString(){
		return string ;
	}
}
