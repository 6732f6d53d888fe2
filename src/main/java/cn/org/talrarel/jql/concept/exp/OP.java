/*
 * Six shared instances cover equal, not-equal and the four ordered comparisons, and each holds
 * only its operator text. The protected constructor limits new operators to this package and
 * subclasses.
 */
package cn.org.talrarel.jql.concept.exp;

/**
 * Comparison operators; toString gives the SQL operator.
 */
public class OP {
	public static OP EQ = new OP("=") ;
	public static OP NOTEQ = new OP("<>") ;
	public static OP LT = new OP("<") ;
	public static OP GT = new OP(">") ;
	public static OP LT_EQ = new OP("<=") ;
	public static OP GT_EQ = new OP(">=") ;

	private String string ;

	protected OP(String string){
		this.string = string ;
	}
	@Override
	public String toString(){
		return string ;
	}
}
