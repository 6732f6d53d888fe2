/*
 * Declares nothing of its own, so it behaves exactly like OracleDialect.
 */
package cn.org.talrarel.dialect.oracle;

public class OracleDialect_8i extends OracleDialect {


}
