/*
 * Fixed logic connectives AND and OR, whose toString gives the keyword written into filter SQL.
 */
package cn.org.talrarel.jql.concept2;

public class LOGIC_TYPE {
	public static LOGIC_TYPE AND = new LOGIC_TYPE("AND") ;
	public static LOGIC_TYPE OR = new LOGIC_TYPE("OR") ;

	private String string ;

	protected LOGIC_TYPE(String string){
		this.string = string ;
	}
	@Override
	public String toString(){
		return string ;
	}
}
