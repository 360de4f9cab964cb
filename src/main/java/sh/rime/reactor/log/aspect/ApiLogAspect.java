/*
 * Wraps every @Log-annotated method so that its Mono or Flux result is reported to ApiLogService
 * once the publisher finishes. The advice calls the method first and then decorates the publisher
 * it returns. The reporting step reads the web exchange from the subscriber's Reactor context and
 * resolves a message from log.value().
 */
package sh.rime.reactor.log.aspect;

import java.util.ArrayList;

import lombok.RequiredArgsConstructor;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.filter.reactive.ServerWebExchangeContextFilter;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.util.context.ContextView;

import sh.rime.reactor.log.annotation.Log;
import sh.rime.reactor.log.service.ApiLogService;

@Aspect
@RequiredArgsConstructor
public class ApiLogAspect {
	private final MessageSource messageSource;
	private final ApiLogService apiLogService;

	@Around("@annotation(log)")
	public Object around(ProceedingJoinPoint point, Log log) throws Throwable {
		// The target runs at once, so an exception it throws before returning a publisher
		// propagates unwrapped and is not logged.
		Object result = point.proceed();
		if (result instanceof Mono<?> mono) {
			// deferContextual hands the callbacks the subscriber's context; an empty Mono reaches
			// doOnSuccess with value null.
			return Mono.deferContextual(context -> mono.doOnSuccess(value -> log(context, point, log, value, null))
					.doOnError(exception -> log(context, point, log, null, exception)));
		}
		if (result instanceof Flux<?> flux) {
			return Flux.deferContextual(context -> {
				// A new list is made for each subscription, so each subscriber logs only the
				// elements it received; on error the partial list is logged.
				var elements = new ArrayList<>();
				return flux.doOnNext(elements::add).doOnComplete(() -> log(context, point, log, elements, null))
						.doOnError(exception -> log(context, point, log, elements, exception));
			});
		}
		// Results that are neither Mono nor Flux pass through without logging.
		return result;
	}

	private void log(ContextView context, ProceedingJoinPoint point, Log log, Object response, Throwable exception) {
		// Nothing is logged when the context has no exchange. log.value() is both the message code
		// and the default, so an unknown code logs the value itself.
		ServerWebExchangeContextFilter.getExchange(context).ifPresent(exchange -> apiLogService.log(exchange, (MethodSignature) point.getSignature(), log,
				messageSource.getMessage(log.value(), point.getArgs(), log.value(), LocaleContextHolder.getLocale()), point.getArgs(), response, exception));
	}
}
