/*
 * Maps the users table for the tests. id carries GeneratedInDBAndReturn, and ConnectionTest
 * inserts a User with only name set and then finds it by id 6.
 */
package cn.org.talrarel;

import cn.org.talrarel.meta.GeneratedInDBAndReturn;
import cn.org.talrarel.meta.Table;
import cn.org.talrarel.meta.TableName;
import cn.org.talrarel.meta.column.IntegerColumn;
import cn.org.talrarel.meta.column.StringColumn;

@TableName("users")
public class User extends Table {
    @GeneratedInDBAndReturn
    public IntegerColumn id;
    public StringColumn name;
    public IntegerColumn age;
}
