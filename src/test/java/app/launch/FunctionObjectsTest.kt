package app.launch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FunctionObjectsTest {
    @Test
    fun falseFunctionAndItsHoldersAreEqualByDelegate() {
        assertEquals(false, ReturnFalseFunction.FALSE_FUNCTION.invoke())
        assertEquals(FunctionDelegateHolder(), FunctionDelegateHolder())
        assertEquals(ReturnFalseFunction.FALSE_FUNCTION.hashCode(), FunctionDelegateHolder().hashCode())
        assertNotEquals(FunctionDelegateHolder(), ReturnFalseFunction.FALSE_FUNCTION)
    }

    @Test
    fun booleanIgnoringFunctionsReturnUnitAndRejectNonBooleans() {
        assertEquals(Unit, BooleanIgnoringFunction.IGNORE_TRUE.invoke(true))
        assertEquals(Unit, BooleanIgnoringFunction.IGNORE_FALSE.invoke(false))
        assertThrows(NullPointerException::class.java) { BooleanIgnoringFunction.IGNORE_FALSE.invoke(null) }
    }
}
