package sh.rime.reactor.log.handler;

import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.lang.Nullable;

import reactor.core.publisher.Mono;

import sh.rime.reactor.log.annotation.Log;

/**
 * Each LogHandler bean chooses through accept which annotated methods it logs. handler receives
 * request, response and exception, any of which may be null.
 */
public interface LogHandler {


	/**
	 * 处理器过滤接口
	 *
	 * @param methodSignature 方法签名切面
	 * @param log             日志注解
	 * @return boolean 是否处理当前请求的日志
	 */
	boolean accept(MethodSignature methodSignature, Log log);


	/**
	 * 处理日志记录
	 *
	 * @param service    服务名称
	 * @param method     方法名
	 * @param traceId    traceId
	 * @param uri        访问路径
	 * @param httpMethod 请求方法
	 * @param ip         客户端IP
	 * @param operator   操作人
	 * @param request    请求数据
	 * @param response   响应数据
	 * @param exception  异常信息
	 * @return boolean 是否处理 accept 通过并日志记录是否成功
	 */
	Mono<Boolean> handler(String service, String method, String traceId, String uri, String httpMethod, String ip, String operator, @Nullable Object request, @Nullable Object response, @Nullable Throwable exception);

}
