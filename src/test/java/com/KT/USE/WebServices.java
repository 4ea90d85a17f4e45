/*
 * JUnit rule that starts ServiceStub before each test and stops it afterward, so it runs only
 * while a test is running.
 */
package com.KT.USE;

import org.junit.rules.ExternalResource;

import stub.ServiceStub;

/** Runs the stand-in of the app's web services around each test of a network screen. */
public class WebServices extends ExternalResource {

	ServiceStub stub;

	@Override
	protected void before() throws Exception {
		stub = ServiceStub.start();
	}

	@Override
	protected void after() {
		stub.stop();
	}
}
