/*
 * Keeps a per-thread stack of running transactions. Transaction.beginTransaction pushes before its
 * callback and pops in finally, so nested transactions show the innermost one through last, which
 * ConnWrapper.getWrapper uses to route statements.
 */
package cn.org.talrarel.conn;

import java.util.Stack;

public class TransactionCenter {
    /**
     * Each thread gets its own stack, created lazily by the first push.
     */
    public static ThreadLocal<Stack<Transaction>> tl = new ThreadLocal<>();

    public static void push(Transaction transaction) {
        // 线程中有没有事务，没有则加入堆中
        Stack<Transaction> stack = tl.get();
        if (stack == null) {
            stack = new Stack<>();
            tl.set(stack);
        }
        stack.push(transaction);
    }

    public static void pop() {
        Stack<Transaction> stack = tl.get();
        if (stack != null) {
            stack.pop();
        }
    }

    /**
     * The stack stays set after its last pop, so emptiness is checked as well as null.
     */
    public static boolean isInTransaction() {
        Stack<Transaction> stack = tl.get();
        if (stack == null) {
            return false;
        }
        if (stack.empty()) {
            return false;
        }
        return true;
    }

    public static Transaction last() {
        Stack<Transaction> stack = tl.get();
        if (stack == null) {
            return null;
        }
        if (stack.empty()) {
            return null;
        }
        return stack.peek();
    }
}
