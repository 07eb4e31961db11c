/*
 * Runs a throwaway test class through BlockTestRunner with JUnitCore. A shared step log then shows
 * that when set-up throws, the body is skipped but tear-down still runs, giving one failure.
 */
package com.jallenia.walke

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import unnamed.BlockTestRunner

class BlockTestRunnerTest {
    class FailingSetUp {
        @Before
        fun setUp() {
            steps += "before"
            error("set-up failed")
        }

        @Test
        fun body() {
            steps += "body"
        }

        @After
        fun tearDown() {
            steps += "after"
        }
    }

    @Test
    fun cleanUpRunsWhenSetUpThrows() {
        val result = JUnitCore().run(Request.runner(BlockTestRunner(FailingSetUp::class.java)))
        assertEquals(1, result.failureCount)
        assertEquals(listOf("before", "after"), steps)
    }

    companion object {
        /**
         * FailingSetUp appends here, because JUnit builds a new instance of it for each method.
         */
        val steps = mutableListOf<String>()
    }
}
