package com.torsavio.document;

/**
 * 文档模块对外提供的接口，由{@link DocumentManage}持有
 */
public interface DocumentInterface {
}
