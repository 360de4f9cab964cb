/*
 * WebFlux app for the tests, with one Mono and one Flux endpoint annotated with @Log.
 */
package sh.rime.reactor.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import sh.rime.reactor.log.annotation.Log;

@RestController
@SpringBootApplication
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	@Log("hello")
	@GetMapping("/hello")
	Mono<String> hello(String name) {
		// Without the name parameter the Mono is empty and becomes an IllegalArgumentException,
		// which the test sees as a 5xx response.
		return Mono.justOrEmpty(name).map("Hello "::concat).switchIfEmpty(Mono.error(new IllegalArgumentException("name is required")));
	}

	@Log("names")
	@GetMapping("/names")
	Flux<String> names() {
		return Flux.just("Ann", "Bob");
	}
}
