/*
 * Binds settings under the shore.log prefix; enabled and console both default to true, and console
 * feeds the console handler's condition.
 */
package sh.rime.reactor.log.properties;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Getter
@Setter
@ConfigurationProperties(value = LoggingProperties.PREFIX)
public class LoggingProperties {
	public static final String PREFIX = "shore.log";
	private Boolean enabled = true;
	private Boolean console = true;

}
