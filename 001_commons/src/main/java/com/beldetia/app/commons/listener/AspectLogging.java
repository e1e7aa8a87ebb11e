/*
 * Wraps Spring bean methods annotated with @GetMapping, @PostMapping, @PutMapping, @DeleteMapping
 * or @ExceptionHandler, including the handlers in the exception advice, in one shared logging
 * routine. Each advice binds its annotation only to select the join point and then delegates to
 * loggingMethod. That routine logs the method name, the arguments and the declared request-header
 * parameters, runs the method, and then logs its result and elapsed time.
 */
package com.beldetia.app.commons.listener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;

@Aspect
@EnableAspectJAutoProxy
@Component
public class AspectLogging {

	private static final Logger log = LoggerFactory.getLogger(AspectLogging.class);

	@Around(value = "@annotation(get)")
	public Object around(ProceedingJoinPoint joinPoint, GetMapping get) throws Throwable {
		return loggingMethod(joinPoint);
	}

	@Around(value = "@annotation(post)")
	public Object aroundPost(ProceedingJoinPoint joinPoint, PostMapping post) throws Throwable {
		return loggingMethod(joinPoint);
	}

	@Around(value = "@annotation(put)")
	public Object aroundPut(ProceedingJoinPoint joinPoint, PutMapping put) throws Throwable {
		return loggingMethod(joinPoint);
	}

	@Around(value = "@annotation(delete)")
	public Object aroundDelete(ProceedingJoinPoint joinPoint, DeleteMapping delete) throws Throwable {
		return loggingMethod(joinPoint);
	}

	@Around(value = "@annotation(handler)")
	public Object aroundHandlerException(ProceedingJoinPoint joinPoint, ExceptionHandler handler) throws Throwable {
		return loggingMethod(joinPoint);
	}

	/**
	 * If the target throws, the exception propagates from proceed() and neither the result nor the
	 * timing is logged. The start instant is taken before the argument and header logging, so the
	 * reported milliseconds include that work.
	 */
	private Object loggingMethod(ProceedingJoinPoint joinPoint) throws Throwable {
		log.info("Executing method -> [{}]", joinPoint.getSignature().getName());

		Instant start = Instant.now();

		log.info("Arguments {}", joinPoint.getArgs());

		// The cast holds because Spring AOP only intercepts method executions.
		printHeaders(((MethodSignature) joinPoint.getSignature()).getMethod());

		Object proceed = joinPoint.proceed();

		log.info("Result ::: [{}]", proceed);

		Instant end = Instant.now();
		log.info("Executed in [{}] ms service [{}]", Duration.between(start, end).toMillis(), joinPoint.getSignature());

		return proceed;
	}
	
	private void printHeaders(Method method) {
		List<Annotation[]> listAnns = Arrays.asList(method.getParameterAnnotations());
		listAnns.forEach(x -> {
			for (Annotation ann : x) {
				if (ann.annotationType().equals(RequestHeader.class)) {
					log.info("Header [{}] value [{}]", ((RequestHeader)ann).name(), ((RequestHeader)ann).value());
				}
			}
		});
	}

}
