package cn.org.talrarel;

import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.meta.GeneratedInJavaUUID;
import cn.org.talrarel.meta.Table;
import cn.org.talrarel.meta.TableName;
import cn.org.talrarel.meta.column.BlobColumn;
import cn.org.talrarel.meta.column.ClobColumn;
import cn.org.talrarel.meta.column.DateColumn;
import cn.org.talrarel.meta.column.DateTimeColumn;
import cn.org.talrarel.meta.column.DecimalColumn;
import cn.org.talrarel.meta.column.DoubleColumn;
import cn.org.talrarel.meta.column.FloatColumn;
import cn.org.talrarel.meta.column.IntegerColumn;
import cn.org.talrarel.meta.column.StringColumn;
import cn.org.talrarel.meta.column.TimeColumn;
import cn.org.talrarel.meta.column.TimestampColumn;
import cn.org.talrarel.parameter.blob.BytesBlobParameter;
import cn.org.talrarel.parameter.blob.FileBlobParameter;
import cn.org.talrarel.parameter.clob.FileClobParameter;
import cn.org.talrarel.parameter.clob.StringClobParameter;
import cn.org.talrarel.rs.extractor.KeysExtractor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.JDBCType;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TableRowTest {

    @TableName("notes")
    public static class Note extends Table {
        @GeneratedInJavaUUID
        public StringColumn uid;
        public StringColumn title;
        public StringColumn body;
    }

    @TableName("all_types")
    public static class AllTypes extends Table {
        public IntegerColumn id;
        public StringColumn s;
        public DecimalColumn num;
        public DoubleColumn dbl;
        public FloatColumn flt;
        public DateColumn d;
        public DateTimeColumn dt;
        public TimeColumn tm;
        public TimestampColumn ts;
        public ClobColumn cl;
        public BlobColumn bl;
    }

    @BeforeEach
    void setUp() {
        TestDb.resetUsers();
    }

    @Test
    void insertFillsUuidAndLeavesEmptyStringOut() {
        new Jsql("drop table if exists notes").executeUpdate();
        new Jsql("create table notes (uid varchar(36) primary key, title varchar(20) default 'untitled', body varchar(20))").executeUpdate();
        Note note = new Note();
        note.title.setValue("");
        note.body.setValue("hello");
        assertEquals(1, note.insert());
        assertEquals(36, note.uid.value.length());

        Map<String, Object> row = new Jsql("select * from notes").findForMap();
        assertEquals(note.uid.value, row.get("uid"));
        assertEquals("untitled", row.get("title"));
        assertEquals("hello", row.get("body"));
    }

    @Test
    void generatedKeysOfTableAndRawInsert() {
        User user = new User();
        user.name.setValue("zed");
        user.age.setValue(70);
        assertEquals(1, user.insert(true));
        assertEquals(6, user.id.value);

        KeysExtractor keys = new KeysExtractor();
        keys.addKey("id", Integer.class);
        assertEquals(1, new Jsql("insert into users (name, age) values (?, ?)", "yan", 5).executeUpdate(keys));
        assertEquals(7, ((Number) keys.get("id")).intValue());
        assertEquals(1, keys.getResult());
    }

    @Test
    void updateChangedColumnsAndDeleteWithFilters() {
        User user = new User();
        user.age.setValue(99);
        assertEquals(2, user.update(user.name.eq("bob")));
        assertEquals(List.of("ann", "cat", "Eve"), RawSqlTest.names(new Jsql("select name from users where age <> 99 or age is null order by id").queryForMap()));

        assertEquals(2, new User().delete(user.age.eq(99)));
        assertEquals(3, new Jsql("select * from users").count());
    }

    @Test
    void rowsReadBackAsTables() {
        User u = new User();
        List<User> bobs = new Jql().select(u).from(u).where(u.name.eq("bob")).order(u.id.asc()).queryForObject(User.class);
        assertEquals(2, bobs.size());
        assertEquals(3, bobs.get(1).id.value);
        assertEquals(45, bobs.get(1).age.value);

        User ann = new Jql().select(u).from(u).where(u.id.eq(1)).findForObject(User.class);
        assertEquals("ann", ann.name.value);

        List<User> all = new Jsql("select * from users order by id").query(new User().createManyRecordExtractor());
        assertEquals("Eve", all.get(4).name.value);
    }

    private static void createAllTypes() {
        new Jsql("drop table if exists all_types").executeUpdate();
        new Jsql("create table all_types (id int primary key, s varchar(20), num decimal(10,2), dbl double, flt float,"
                + " d date, dt datetime, tm time, ts timestamp null, cl longtext, bl longblob)").executeUpdate();
    }

    @Test
    void everyColumnTypeRoundTrips() {
        createAllTypes();
        AllTypes row = new AllTypes();
        row.id.setValue(1);
        row.s.setValue("text");
        row.num.setValue(new BigDecimal("12.34"));
        row.dbl.setValue(2.25);
        row.flt.setValue(1.5f);
        row.d.generateWithCurrent();
        row.dt.generateWithCurrent();
        row.tm.setValue(LocalTime.of(10, 11, 12));
        row.ts.setValue(Timestamp.valueOf("2024-01-02 03:04:05"));
        row.cl.setValue("a long text");
        row.bl.setValue(new byte[]{1, 2, 3});
        row.insert();

        AllTypes back = new Jsql("select * from all_types where id = ?", 1).findForObject(AllTypes.class);
        assertEquals("text", back.s.value);
        assertEquals(new BigDecimal("12.34"), back.num.value);
        assertEquals(2.25, back.dbl.value);
        assertEquals(1.5f, back.flt.value);
        assertEquals(LocalDate.now(), back.d.value);
        assertEquals(row.dt.value.truncatedTo(ChronoUnit.SECONDS), back.dt.value);
        assertEquals(LocalTime.of(10, 11, 12), back.tm.value);
        assertEquals(row.ts.value, back.ts.value);
        assertEquals("a long text", back.cl.value);
        assertArrayEquals(new byte[]{1, 2, 3}, back.bl.value);

        AllTypes filter = new AllTypes();
        assertEquals(1, new Jql().select(filter.id).from(filter)
                .where(filter.d.eq(row.d.value), filter.tm.eq(LocalTime.of(10, 11, 12)), filter.dt.ltEq(LocalDateTime.now())).count());
    }

    @Test
    void largeObjectParameters(@TempDir Path dir) throws Exception {
        createAllTypes();
        Path text = Files.writeString(dir.resolve("c.txt"), "line one\nline two");
        Path bytes = Files.write(dir.resolve("b.bin"), new byte[]{9, 8, 7});
        new Jsql("insert into all_types (id, cl, bl) values (?, ?, ?)", 1, new StringClobParameter("from a string"), new BytesBlobParameter(new byte[]{4, 5})).executeUpdate();
        new Jsql("insert into all_types (id, cl, bl) values (?, ?, ?)", 2, new FileClobParameter(text.toString()), new FileBlobParameter(bytes.toString())).executeUpdate();

        List<AllTypes> rows = new Jsql("select * from all_types order by id").queryForObject(AllTypes.class);
        assertEquals("from a string", rows.get(0).cl.value);
        assertArrayEquals(new byte[]{4, 5}, rows.get(0).bl.value);
        assertEquals("line one\nline two", rows.get(1).cl.value);
        assertArrayEquals(new byte[]{9, 8, 7}, rows.get(1).bl.value);
    }

    @Test
    void nullParameterNeedsItsType() {
        new Jsql("insert into users (name, age) values (?, ?)", "nil").appendParameter(null, JDBCType.INTEGER).executeUpdate();
        assertNull(new Jsql("select age from users where name = ?", "nil").findForMap().get("age"));

        assertThrows(SummerException.class, () -> new Jsql("insert into users (name, age) values (?, ?)", "nil", null).executeUpdate());
    }
}
