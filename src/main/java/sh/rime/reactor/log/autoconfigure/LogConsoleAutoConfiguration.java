/*
 * Registers the console SimpleLogHandler, binds LoggingProperties and enables Spring async
 * methods, only in a web application with shore.log.console true or unset.
 */
package sh.rime.reactor.log.autoconfigure;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;

import sh.rime.reactor.log.handler.SimpleLogHandler;
import sh.rime.reactor.log.properties.LoggingProperties;

@EnableAsync
@ConditionalOnWebApplication
@Configuration
@EnableConfigurationProperties({LoggingProperties.class})
@ConditionalOnProperty(value = LoggingProperties.PREFIX + ".console", havingValue = "true", matchIfMissing = true)
public class LogConsoleAutoConfiguration {

	@Bean
	public SimpleLogHandler simpleLogHandler() {
		return new SimpleLogHandler();
	}

}
