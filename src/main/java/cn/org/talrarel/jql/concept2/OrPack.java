/*
 * A filter pack that joins every given filter with OR, in argument order.
 */
package cn.org.talrarel.jql.concept2;

import cn.org.talrarel.jql.behavior.FilterAble;

public class OrPack extends FilterPack {
	public OrPack(FilterAble ...exps){
		for (int i = 0; i < exps.length; i++) {
			FilterAble exp = exps[i];
			or(exp) ;
		}
	}
}
