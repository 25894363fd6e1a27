/*
 * Runtime type annotation naming an extension implementation. ServiceFactory.getImplService uses
 * value() as the key of the map it returns, so every class registered there for an extension
 * interface must carry it (ConfirmOnbrdBillExecuteServiceImpl is "confirm").
 */
package kd.hr.hom.business.application.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 扩展服务标识：ServiceFactory.getImplService 按 value 返回扩展接口的实现
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {

    String value();
}
