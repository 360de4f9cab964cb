/*
 * LogHandler that accepts every method and writes each call as one info line.
 */
package sh.rime.reactor.log.handler;

import lombok.extern.slf4j.Slf4j;

import org.aspectj.lang.reflect.MethodSignature;

import reactor.core.publisher.Mono;

import sh.rime.reactor.log.annotation.Log;

@Slf4j
public class SimpleLogHandler implements LogHandler {

	@Override
	public boolean accept(MethodSignature methodSignature, Log log) {
		return true;
	}

	@Override
	public Mono<Boolean> handler(String service, String method, String traceId, String uri, String httpMethod, String ip, String operator, Object request, Object response, Throwable exception) {
		// The exception has no placeholder; SLF4J treats a trailing Throwable as the error and
		// prints its stack trace after the line.
		log.info("service: {}, method: {}, traceId: {}, uri: {}, httpMethod: {}, ip: {}, operator: {}, request: {}, response: {}", service, method, traceId, uri, httpMethod, ip, operator, request, response, exception);
		return Mono.just(true);
	}
}
