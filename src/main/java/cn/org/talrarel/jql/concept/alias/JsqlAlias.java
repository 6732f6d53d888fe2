package cn.org.talrarel.jql.concept.alias;

// JSQL 别名
public class JsqlAlias {

}
