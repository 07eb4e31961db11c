/*
 * Runs each test method of a class as one leaf and wraps the method call in a chain of nested
 * Statement objects. collectInitializationErrors adds every structural problem to one shared error
 * list instead of stopping at the first. runChild is the step for each child: it looks up the
 * cached description, reports ignored methods without building anything, and otherwise builds the
 * statement chain in methodBlock and hands it to runLeaf. Each call to methodBlock creates a new
 * instance of the test class, so test methods share no instance state.
 */
package unnamed;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.internal.runners.model.ReflectiveCallable;
import org.junit.internal.runners.rules.RuleMemberValidator;
import org.junit.internal.runners.statements.ExpectException;
import org.junit.internal.runners.statements.Fail;
import org.junit.internal.runners.statements.FailOnTimeout;
import org.junit.internal.runners.statements.InvokeMethod;
import org.junit.internal.runners.statements.RunAfters;
import org.junit.internal.runners.statements.RunBefores;
import org.junit.rules.MethodRule;
import org.junit.rules.RunRules;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.ParentRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BlockTestRunner extends ParentRunner<FrameworkMethod> {
   /**
    * Shared by every caller of describeChild and filled lazily, so a method's description is
    * built on first request and then reused on later lookups.
    */
   private final ConcurrentHashMap<FrameworkMethod, Description> methodDescriptions = new ConcurrentHashMap<>();

   public BlockTestRunner(Class<?> klass) throws InitializationError {super(klass);}

   /**
    * Test.None is the annotation's marker for "no exception expected". Both that marker and a
    * missing annotation map to null, and hasExpectedException checks for that null.
    */
   private Class<? extends Throwable> getExpectedException(Test annotation) {
      return (annotation!=null && annotation.expected()!=Test.None.class)
              ? annotation.expected()
              : null;
   }

   /**
    * Wraps the statement once for every method rule whose object is not also in the instance rule
    * list, so an object found in both lists is applied only through wrapWithRules. Each apply
    * wraps the previous result, so the last rule in the list ends up outermost.
    */
   private Statement applyMethodRules(
           FrameworkMethod method, List<TestRule> rules, Object target,
           Statement statement
   ) {
      for (MethodRule rule : collectMethodRules(target)) {
         if (!rules.contains(rule)) {statement = rule.apply(statement, method, target);}
      }
      return statement;
   }

   /**
    * getConstructors returns only public constructors, so this is true only when there is exactly
    * one public constructor. A count of zero or two gives false.
    */
   private boolean hasSingleConstructor() {return 1 == getTestClass().getJavaClass().getConstructors().length;}
   private List<MethodRule> collectMethodRules(Object target) {return getMethodRules(target);}
   /**
    * A missing annotation yields 0, and withTimeout treats 0 as "no time limit".
    */
   private long getTimeout(Test annotation) {return (null==annotation) ? 0 : annotation.timeout();}
   private void validateClassRules(List<Throwable> list) {RuleMemberValidator.CLASS_RULE_VALIDATOR.validate(getTestClass(), list);}

   /**
    * Method rules are applied first and the instance rules then wrap that result, so the instance
    * rules run outermost around everything else.
    */
   private Statement applyRules(FrameworkMethod method, Object target, Statement statement) {
      List<TestRule> rules = getInstanceRules(target);
      statement = applyMethodRules(method, rules, target, statement);
      return wrapWithRules(method, rules, statement);
   }

   private Statement wrapWithRules(FrameworkMethod method, List<TestRule> rules, Statement statement) {
      // An empty list returns the statement unchanged instead of adding a wrapper that would do
      // nothing.
      return rules.isEmpty() ? statement : new RunRules(statement, rules, describeChild(method));
   }

   private boolean hasExpectedException(Test annotation) {return getExpectedException(annotation) != null;}

   protected void validateInnerClass(List<Throwable> errors) {
      // A non-static inner class needs an enclosing instance, and createTest's zero-argument
      // newInstance call cannot supply one.
      if (getTestClass().isANonStaticInnerClass()) {
         String gripe = "The inner class " + getTestClass().getName() + " is not static.";
         errors.add(new Exception(gripe));
      }
   }

   /**
    * methodBlock calls this before withAfters, so the after wrapper encloses the before
    * wrapper. The target is the fresh instance made for the current method.
    */
   protected Statement withBefores(FrameworkMethod method, Object target, Statement statement) {
      List<FrameworkMethod> befores = getTestClass().getAnnotatedMethods(Before.class);
      return befores.isEmpty() ? statement : new RunBefores(statement, befores, target);
   }

   protected void validateConstructor(List<Throwable> errors) {
      // The argument check is skipped when validatePublicConstructor has already found a count
      // other than one, or when validateInnerClass reports the class. Each fault therefore
      // produces one message.
      if (!(getTestClass().isANonStaticInnerClass()) && hasSingleConstructor()) {
         Class<?>[] args = getTestClass().getOnlyConstructor().getParameterTypes();
         if (0 != args.length) {
            errors.add(new Exception("Test class should have exactly one public zero-argument constructor"));
         }
      }
   }

   /**
    * Reads rule objects from annotated fields first and then from annotated methods on target. The
    * method values are appended to the list that came back for the fields.
    */
   protected List<MethodRule> getMethodRules(Object target) {
      List<MethodRule> rules = getTestClass().getAnnotatedFieldValues(target, Rule.class, MethodRule.class);
      rules.addAll(getTestClass().getAnnotatedMethodValues(target, Rule.class, MethodRule.class));
      return rules;
   }

   /**
    * Relies on validation having found a single public zero-argument constructor. Any exception
    * thrown here is caught in methodBlock.
    */
   protected Object createTest() throws Exception {return getTestClass().getOnlyConstructor().newInstance();}

   @Override
   protected void collectInitializationErrors(List<Throwable> errors) {
      // Every check appends to the same list, so one validation pass reports all problems
      // together.
      super.collectInitializationErrors(errors);
      validateInnerClass(errors);
      validateConstructors(errors);
      validateMethods(errors);
      validateFields(errors);
      validateClassRules(errors);
   }

   protected List<TestRule> getInstanceRules(Object target) {
      List<TestRule> rules = getTestClass().getAnnotatedFieldValues(target, Rule.class, TestRule.class);
      rules.addAll(getTestClass().getAnnotatedMethodValues(target, Rule.class, TestRule.class));
      return rules;
   }

   protected List<FrameworkMethod> computeTestMethods() {return getTestClass().getAnnotatedMethods(Test.class);}

   @Override
   protected Description describeChild(final FrameworkMethod method) {
      // A cache hit returns the stored description. A miss builds one from the Java class, the
      // name given by testName, and the method's annotations.
      Description description = methodDescriptions.get(method);
      if (null == description) {
         description = Description.createTestDescription(getTestClass().getJavaClass(), testName(method), method.getAnnotations());
         methodDescriptions.putIfAbsent(method, description);
      }
      return description;
   }

   protected void validateConstructors(List<Throwable> errors) {
      validatePublicConstructor(errors);
      validateConstructor(errors);
   }

   protected Statement createInvoker(FrameworkMethod method, Object target) {return new InvokeMethod(method, target);}

   /**
    * Builds the statement from the inside out. For a method with every feature, the finished chain
    * nests as rules( afters( befores( timeout( expectException( invoke ))))), so the afters run
    * even when a before throws.
    */
   protected Statement methodBlock(final FrameworkMethod method) {
      Object test;
      // If creating the instance fails, a Fail statement is returned. The failure is then
      // reported as this test's result instead of propagating out of the runner.
      try {test = new ReflectiveCallable() {
         @Override
         protected Object runReflectiveCall() throws Throwable {return createTest();}
      }.run();
      }
      catch (Throwable e) {return new Fail(e);}

      Statement statement = createInvoker(method, test);
      statement = withExpectedException(method, test, statement);
      // The timeout wraps the expected-exception check, so the time limit also covers the wait for
      // the expected throw.
      statement = withTimeout(method, test, statement);
      statement = withBefores(method, test, statement);
      statement = withAfters(method, test, statement);
      // Applied last, so the rules are the outermost layer and see the whole chain.
      statement = applyRules(method, test, statement);

      return statement;
   }

   protected void validatePublicConstructor(List<Throwable> errors) {
      if (!hasSingleConstructor()) {
         errors.add(new Exception("Test class should have exactly one public constructor"));
      }
   }

   @Deprecated
   protected void validateMethods(List<Throwable> errors) {
      this.validatePublicVoidNoArgMethods(Before.class, false, errors);
      this.validatePublicVoidNoArgMethods(After.class, false, errors);
      validateTestMethods(errors);
      // Scans the test methods again. A class with none adds "No runnable methods" to the errors.
      if (0 == this.computeTestMethods().size()) {
         errors.add(new Exception("No runnable methods"));
      }
   }

   @Override
   protected List<FrameworkMethod> getChildren() {return computeTestMethods();}

   @Override
   protected boolean isIgnored(FrameworkMethod child) {return null != child.getAnnotation(Ignore.class);}

   @Deprecated
   protected Statement withTimeout(FrameworkMethod method, Object test, Statement next) {
      // The annotation may be null. For example, timeout=500 builds a 500 ms scheduler around
      // next, while 0 or a negative value returns next unchanged.
      Test annotation = method.getAnnotation(Test.class);
      long timeout = getTimeout(annotation);
      return (timeout <= 0) ? next : FailOnTimeout.builder().
              withTimeout(timeout, TimeUnit.MILLISECONDS).
              build(next);
   }

   @Override
   protected void runChild(FrameworkMethod method, RunNotifier notifier) {
      Description description = describeChild(method);
      // Ignored methods are checked before methodBlock runs, so no test instance is created for
      // them.
      if (isIgnored(method)) {
         notifier.fireTestIgnored(description);
         return;
      }

      runLeaf(methodBlock(method), description, notifier);
   }

   protected Statement withAfters(FrameworkMethod method, Object target, Statement statement) {
      List<FrameworkMethod> afters = getTestClass().getAnnotatedMethods(After.class);
      return afters.isEmpty() ? statement : new RunAfters(statement, afters, target);
   }

   protected Statement withExpectedException(FrameworkMethod method, Object test, Statement next) {
      Test annotation = method.getAnnotation(Test.class);
      // The exception type is looked up twice, once for the check and once for the wrapper. Both
      // calls return the same class for the same annotation.
      return hasExpectedException(annotation)
         ? new ExpectException(next, getExpectedException(annotation))
         : next;
   }

   protected void validateTestMethods(List<Throwable> errors) {
      this.validatePublicVoidNoArgMethods(Test.class, false, errors);
   }

   protected void validateFields(List<Throwable> errors) {
      RuleMemberValidator.RULE_VALIDATOR.validate(getTestClass(), errors);
   }

   /**
    * The bare method name becomes the test name inside the description built by describeChild.
    */
   protected String testName(FrameworkMethod method) {return method.getName();}
}
