/*
 * Registers the logging beans: an aspect built from the message source and log service, the log
 * service, and a filter that stores the current exchange in the Reactor context.
 */
package sh.rime.reactor.log.autoconfigure;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.filter.reactive.ServerWebExchangeContextFilter;

import sh.rime.reactor.log.aspect.ApiLogAspect;
import sh.rime.reactor.log.handler.LogHandler;
import sh.rime.reactor.log.service.ApiLogService;

@Configuration
public class LogAutoConfigure {


	@Bean
	public ApiLogAspect logAspect(MessageSource messageSource, ApiLogService apiLogService) {
		return new ApiLogAspect(messageSource, apiLogService);
	}

	@Bean
	public ApiLogService apiLogService(ObjectProvider<LogHandler> logHandlersProvider) {
		return new ApiLogService(logHandlersProvider);
	}

	@Bean
	public ServerWebExchangeContextFilter exchangeContextFilter() {
		return new ServerWebExchangeContextFilter();
	}

}
