/*
 * Marker interface that declares no methods.
 */
package cn.org.talrarel.jql.behavior;

public interface AliasAble {
}
