package cn.org.talrarel.jql.concept.alias;

// Table 别名
public class TableAlias {

}
