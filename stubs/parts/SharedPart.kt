// Stand-in for an ads SDK component part (not on Maven Central) that app.dispatch.TypeDispatcher assembles.
package parts

class SharedPart
