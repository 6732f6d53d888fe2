package cn.org.talrarel.parameter;

/**
 * 参数:本地参数代表符
 * 支持Blob/Clob类型
 */
public interface Parameter {
}
