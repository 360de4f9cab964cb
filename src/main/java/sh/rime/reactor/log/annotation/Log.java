/*
 * Declares a method annotation kept at run time, whose required value names the service;
 * LogHandler.accept receives it to decide whether to log a call.
 */
package sh.rime.reactor.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps it readable by reflection, and value has no default, so each use must
 * name a service.
 */
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Log {

	/**
	 * 服务名称
	 *
	 * @return {@link String} 服务名称
	 */
	String value();
}
