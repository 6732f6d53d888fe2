package cn.org.talrarel.dialect;

/**
 * Picks a dialect for a database major version, as reported by connection metadata.
 */
public interface DialectRouter {

    /**
     * 根据版本号，获取不同的方言
     *
     * @param version
     * @return
     */
    Dialect route(int version);

}
