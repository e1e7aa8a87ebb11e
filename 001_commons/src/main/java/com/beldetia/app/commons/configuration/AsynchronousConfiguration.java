/*
 * Supplies the executor and uncaught-exception handler for Spring asynchronous methods. Pool
 * sizes, queue length and shutdown wait come from async.* properties with defaults, and uncaught
 * failures in void async methods are handed to AsyncHandler.
 */
package com.beldetia.app.commons.configuration;

import com.beldetia.app.commons.exception.AsyncHandler;

import java.util.concurrent.Executor;

import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurerSupport;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
public class AsynchronousConfiguration extends AsyncConfigurerSupport {

    /**
     * With the defaults 1, 2 and 5, one thread runs, up to five tasks queue, a second thread
     * starts only once the queue is full, and an eighth concurrent task is rejected.
     */
    @Value("${async.pool-size:1}")
    private Integer poolSize;
    @Value("${async.max-pool-size:2}")
    private Integer maxPoolSize;
    @Value("${async.queue-capacity:5}")
    private Integer queueCapacity;
    @Value("${async.await-seconds:15}")
    private Integer awaitSeconds;

    /**
     * <b> getAsyncExecutor </b>
     *
     * Asigna el pool de hilos de ejecución
     */
    @Override
    public Executor getAsyncExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(poolSize);
        executor.setMaxPoolSize(maxPoolSize);
        executor.setQueueCapacity(queueCapacity);
        // On shutdown, queued tasks may finish, but only for up to awaitSeconds, 15 by default.
        executor.setWaitForTasksToCompleteOnShutdown(true);
        executor.setAwaitTerminationSeconds(awaitSeconds);
        // Must run before the executor is returned, or it has no underlying pool to accept tasks.
        executor.initialize();
        return executor;
    }

    /**
     * <b> getAsyncUncaughtExceptionHandler </b>
     *
     * Asigna un método que se ejecuta cuando ocurre una
     * exceptión en la ejecución de una función asíncrona
     */
    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        return new AsyncHandler();
    }

}
