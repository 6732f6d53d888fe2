/*
 * Holds one page of rows with its PageInfo and total record count. The two-argument constructor
 * sets only the page info and the count. data has no setter, so only subclass or same-package code
 * fills it.
 */
package cn.org.talrarel.rs.datatype;

/**
 * 分页结果: 数据、分页信息与总记录数
 */
public class Page<T> {
    protected T data;

    private PageInfo pageInfo;

    private Integer recordCount;

    public Page() {
    }

    public Page(PageInfo pageInfo, Integer recordCount) {
        this.pageInfo = pageInfo;
        this.recordCount = recordCount;
    }

    public T getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public Integer getRecordCount() {
        return recordCount;
    }
}
