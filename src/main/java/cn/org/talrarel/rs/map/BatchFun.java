/*
 * Declares an empty class with no members or behavior.
 */
package cn.org.talrarel.rs.map;

public class BatchFun {
}
