/*
 * Keeps a chain of entities and the relations between them in two parallel lists, filled by
 * chained add and addR calls. walk visits them interleaved: entity 0, relation 0, entity 1, and so
 * on.
 */
package cn.org.talrarel.type;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联器，用来组织从一个实体到另一个实体中间需要经由的（另一类型）实体
 */
public class Linker<T, R> {
	private List<T> tList = new ArrayList<>();
	private List<R> rList = new ArrayList<>();
	
	public Linker<T, R> add(T t) {
		tList.add(t);
		return this;
	}
	
	public Linker<T, R> addR(R r) {
		rList.add(r);
		return this;
	}
	
	public T last() {
		if (tList.size() > 0) {
			return tList.get(tList.size() - 1);
		}
		
		return null;
	}
	
	public R lastR() {
		if (rList.size() > 0) {
			return rList.get(rList.size() - 1);
		}
		
		return null;
	}
	
	public int size() {
		return tList.size();
	}
	
	public void walk(Walker<T, R> walker) {
		for (int i = 0; i < tList.size(); i++) {
			T t = tList.get(i);
			walker.onEntity(t);
			// Relations past the entity count are never visited; with three entities and one
			// relation, walk visits T0, R0, T1, T2.
			if (i < rList.size()) {
				R r = rList.get(i);
				walker.onRelation(r);
			}
		}
	}
	
	public interface Walker<T, R> {
		void onEntity(T entity);
		void onRelation(R relation);
	}
}
