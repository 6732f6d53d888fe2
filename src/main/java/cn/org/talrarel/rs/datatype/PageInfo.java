/*
 * Holds a page number and page size, and keeps a per-thread current PageInfo so paging can reach
 * query code without being passed as an argument; clear sets the thread's value back to null.
 */
package cn.org.talrarel.rs.datatype;

/**
 *  分页信息
 */
public class PageInfo {
    /**
     * 将分页信息绑定到当前线程，方便在方法调用时传参
     */
    private static ThreadLocal<PageInfo> tl = new ThreadLocal<>();

    public static void set(PageInfo info) {
        tl.set(info);
    }

    public static PageInfo get() {
        return tl.get();
    }

    public static void set(int pageNo, int pageSize) {
        set(new PageInfo(pageNo, pageSize));
    }

    public static void clear(){
        set(null);
    }



    public PageInfo(Integer pageNo, Integer pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    // 当前页码
    private Integer pageNo;
    // 每页加载的记录数
    private Integer pageSize;

    public Integer getPageNo() {
        return pageNo;
    }

    // 从第几条开始加载
    public Integer getOffset() {
        // Page numbers start at 1: pageNo 3 with pageSize 20 gives offset 40, pageNo 1 gives 0. A
        // null pageNo or pageSize throws NullPointerException on unboxing.
        return (pageNo - 1) * pageSize;
    }

    public Integer getPageSize() {
        return pageSize;
    }
}
