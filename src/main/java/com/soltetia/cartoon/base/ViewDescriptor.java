package com.soltetia.cartoon.base;

/**
 * 自定义view的描述接口
 */
public interface ViewDescriptor {
}
