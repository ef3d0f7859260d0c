/*
 * Marks a Runnable as a unit of work for InteractorExecutor.
 */
package com.torridex.projectx.executor;

public interface Interactor extends Runnable {
}
