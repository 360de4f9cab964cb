/*
 * Hands one finished call to the LogHandler beans: it resolves the caller's principal name, then
 * runs each handler that accepts the method, in the provider's order, with request details read
 * from the exchange.
 */
package sh.rime.reactor.log.service;

import lombok.RequiredArgsConstructor;

import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.web.server.ServerWebExchange;

import sh.rime.reactor.log.annotation.Log;
import sh.rime.reactor.log.handler.LogHandler;

@RequiredArgsConstructor
public class ApiLogService {
	private final ObjectProvider<LogHandler> logHandlersProvider;

	public void log(ServerWebExchange exchange, MethodSignature methodSignature, Log log, String service, Object request, Object response, Throwable exception) {
		var httpRequest = exchange.getRequest();
		// Without a principal the operator is "". The request ID is passed as traceId, and each
		// handler's Mono is subscribed here with its result ignored.
		exchange.getPrincipal().map(principal -> principal.getName()).defaultIfEmpty("").subscribe(operator -> logHandlersProvider.orderedStream()
				.filter(handler -> handler.accept(methodSignature, log))
				.forEach(handler -> handler.handler(service, methodSignature.getName(), httpRequest.getId(), httpRequest.getPath().value(),
						httpRequest.getMethod().name(), httpRequest.getRemoteAddress().getHostString(), operator, request, response, exception).subscribe()));
	}
}
