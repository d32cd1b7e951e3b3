/*
 * Links nodes into a chain where each node handles a message, then hands it on.
 */
package com.meituan.android.common.locate.mtbf.spec;

public abstract class BasePaddingNode<T> implements PaddingNode<T> {
    protected BasePaddingNode nextNode;

    public void processing(T t) {
        // This node runs before its successors, so order follows setNextNode links.
        proceed(t); // 处理时，先处理本节点消息
        if (nextNode != null) {
            nextNode.processing(t); //如果有后续节点，则调用后续节点的处理函数处理这个消息
        }
    }

    public void setNextNode(BasePaddingNode node) {
        this.nextNode = node;
    }
}
