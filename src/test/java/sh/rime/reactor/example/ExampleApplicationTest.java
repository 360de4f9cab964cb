/*
 * Starts the example app on a random port, makes three calls and checks the captured console
 * output for one SimpleLogHandler line per call.
 */
package sh.rime.reactor.example;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.reactive.server.WebTestClient;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExampleApplicationTest {

	@Test
	void logsEachCall(@Autowired WebTestClient client, CapturedOutput output) {
		client.get().uri("/hello?name=Ann").exchange().expectBody(String.class).isEqualTo("Hello Ann");
		client.get().uri("/hello").exchange().expectStatus().is5xxServerError();
		// The two Flux strings are written back to back, hence AnnBob.
		client.get().uri("/names").exchange().expectBody(String.class).isEqualTo("AnnBob");
		// request is the argument array: [Ann], [null] when name is missing, [] for names(). The
		// Flux response is the collected list, and the failing call is followed by its exception
		// line.
		assertThat(output).containsPattern("uri: /hello, httpMethod: GET.+request: \\[Ann], response: Hello Ann")
				.containsPattern("uri: /hello, httpMethod: GET.+request: \\[null], response: null\\s+\\S+: name is required")
				.containsPattern("uri: /names, httpMethod: GET.+request: \\[], response: \\[Ann, Bob]");
	}
}
