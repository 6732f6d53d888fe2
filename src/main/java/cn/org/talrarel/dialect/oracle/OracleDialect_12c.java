/*
 * Replaces only paging, using OFFSET n ROWS FETCH NEXT m ROWS ONLY, and keeps every other Oracle
 * rule.
 */
package cn.org.talrarel.dialect.oracle;

public class OracleDialect_12c extends OracleDialect {

    @Override
    public String getPageSql(String sql, Integer offset, Integer pageSize) {
        return String.format("%s OFFSET %d ROWS FETCH NEXT %d ROWS ONLY ", sql, offset, pageSize);
    }
}
