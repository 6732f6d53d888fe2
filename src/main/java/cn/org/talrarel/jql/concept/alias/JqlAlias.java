package cn.org.talrarel.jql.concept.alias;

// JQL 别名
public class JqlAlias {
}
