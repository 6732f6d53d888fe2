package cn.org.talrarel.rs;

import java.sql.SQLException;

/**
 * Row mapping with hooks. The extractors call mapBegin once, then map once per row, then mapEnd.
 */
public interface MapFun<Source,Target> {

    /**
     * 遍历前执行
     * @param source
     * @throws SQLException
     */
    public void mapBegin(Source source) throws SQLException;

    /**
     * 遍历结束执行
     * @param source
     * @throws SQLException
     */
    public void mapEnd(Source source) throws SQLException;

    /**
     * 遍历处理数据
     * @param source
     * @return
     * @throws SQLException
     */
    public Target map(Source source) throws SQLException;
}
