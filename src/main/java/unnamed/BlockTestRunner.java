/*
 * Runs each test method of a class as one leaf and wraps the method call in a chain of nested
 * ExecutionStatement objects. validateTestClass adds every structural problem to one shared error
 * list instead of stopping at the first. runChild is the step for each child: it looks up the
 * cached description, reports ignored methods without building anything, and otherwise builds the
 * statement chain in methodBlock and hands it to runLeaf. Each call to methodBlock creates a new
 * instance of the test class, so test methods share no instance state.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BlockTestRunner extends TestRunnerBase<TestMethod> {
   /**
    * Shared by every caller of describeMethod and filled lazily, so a method's description is
    * built on first request and then reused on later lookups.
    */
   private final ConcurrentHashMap<TestMethod, TestDescription> methodDescriptions = new ConcurrentHashMap<>();

   public BlockTestRunner(Class<?> klass) throws InitializationException {super(klass);}

   /**
    * NoExpectation is the annotation's marker for "no exception expected". Both that marker and a
    * missing annotation map to null, and hasExpectedException checks for that null.
    */
   private Class<? extends Throwable> getExpectedException(TestAnnotation annotation) {
      return (annotation!=null && annotation.expected()!=TestAnnotation.NoExpectation.class)
              ? annotation.expected()
              : null;
   }

   /**
    * Wraps the statement once for every class rule whose object is not also in the instance rule
    * list, so an object found in both lists is applied only through wrapWithRules. Each apply
    * wraps the previous result, so the last rule in the list ends up outermost.
    */
   private ExecutionStatement applyMethodRules(
           TestMethod method, List<InstanceRule> rules, Object target,
           ExecutionStatement statement
   ) {
      for (ClassRule rule : collectClassRules(target)) {
         if (!rules.contains(rule)) {statement = rule.apply(statement, method, target);}
      }
      return statement;
   }

   /**
    * getConstructors returns only public constructors, so this is true only when there is exactly
    * one public constructor. A count of zero or two gives false.
    */
   private boolean hasSingleConstructor() {return 1 == getTestClass().getJavaClass().getConstructors().length;}
   private List<ClassRule> collectClassRules(Object target) {return getClassRules(target);}
   /**
    * A missing annotation yields 0, and withTimeout treats 0 as "no time limit".
    */
   private long getTimeout(TestAnnotation annotation) {return (null==annotation) ? 0 : annotation.timeout();}
   private void validateStaticMethods(List<Throwable> list) {RuleValidator.CLASS_RULE_VALIDATOR.validate(getTestClass(), list);}

   /**
    * Class rules are applied first and the instance rules then wrap that result, so the instance
    * rules run outermost around everything else.
    */
   private ExecutionStatement applyRules(TestMethod method, Object target, ExecutionStatement statement) {
      List<InstanceRule> rules = getInstanceRules(target);
      statement = applyMethodRules(method, rules, target, statement);
      return wrapWithRules(method, rules, statement);
   }

   private ExecutionStatement wrapWithRules(TestMethod method, List<InstanceRule> rules, ExecutionStatement statement) {
      // An empty list returns the statement unchanged instead of adding a wrapper that would do
      // nothing.
      return rules.isEmpty() ? statement : new RunRulesStatement(statement, rules, describeMethod(method));
   }

   private boolean hasExpectedException(TestAnnotation annotation) {return getExpectedException(annotation) != null;}

   protected void validateInnerClass(List<Throwable> errors) {
      // A non-static inner class needs an enclosing instance, and createTest's zero-argument
      // newInstance call cannot supply one.
      if (getTestClass().isANonStaticInnerClass()) {
         String gripe = "The inner class " + getTestClass().getName() + " is not static.";
         errors.add(new Exception(gripe));
      }
   }

   /**
    * methodBlock calls this after withAfterClasses, so the before wrapper encloses the after
    * wrapper. The target is the fresh instance made for the current method.
    */
   protected ExecutionStatement withBeforeClasses(TestMethod method, Object target, ExecutionStatement statement) {
      List<TestMethod> befores = getTestClass().getAnnotatedMethods(BeforeClassAnnotation.class);
      return befores.isEmpty() ? statement : new BeforeClassStatement(statement, befores, target);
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
   protected List<ClassRule> getClassRules(Object target) {
      List<ClassRule> rules = getTestClass().getAnnotatedFieldValues(target, RuleAnnotation.class, ClassRule.class);
      rules.addAll(getTestClass().getAnnotatedMethodValues(target, RuleAnnotation.class, ClassRule.class));
      return rules;
   }

   /**
    * Relies on validation having found a single public zero-argument constructor. Any exception
    * thrown here is caught in methodBlock.
    */
   protected Object createTest() throws Exception {return getTestClass().getOnlyConstructor().newInstance();}

   @Override
   protected void validateTestClass(List<Throwable> errors) {
      // Every check appends to the same list, so one validation pass reports all problems
      // together.
      super.validateTestClass(errors);
      validateInnerClass(errors);
      validateConstructors(errors);
      validateMethods(errors);
      validateFields(errors);
      validateStaticMethods(errors);
   }

   protected List<InstanceRule> getInstanceRules(Object target) {
      List<InstanceRule> rules = getTestClass().getAnnotatedFieldValues(target, RuleAnnotation.class, InstanceRule.class);
      rules.addAll(getTestClass().getAnnotatedMethodValues(target, RuleAnnotation.class, InstanceRule.class));
      return rules;
   }

   protected List<TestMethod> computeTestMethods() {return getTestClass().getAnnotatedMethods(TestAnnotation.class);}

   @Override
   protected TestDescription describeMethod(final TestMethod method) {
      // A cache hit returns the stored description. A miss builds one from the Java class, the
      // name given by testName, and the method's annotations.
      TestDescription description = methodDescriptions.get(method);
      if (null == description) {
         description = TestDescription.createTestDescription(getTestClass().getJavaClass(), testName(method), method.getAnnotations());
         methodDescriptions.putIfAbsent(method, description);
      }
      return description;
   }

   protected void validateConstructors(List<Throwable> errors) {
      validatePublicConstructor(errors);
      validateConstructor(errors);
   }

   protected ExecutionStatement createInvoker(TestMethod method, Object target) {return new InvokeMethod(method, target);}

   /**
    * Builds the statement from the inside out. For a method with every feature, the finished chain
    * nests as rules( befores( afters( timeout( expectException( invoke ))))).
    */
   protected ExecutionStatement methodBlock(final TestMethod method) {
      Object test;
      // If creating the instance fails, a FailedStatement is returned. The failure is then
      // reported as this test's result instead of propagating out of the runner.
      try {test = new ReflectiveCallable() {
         @Override
         protected Object runReflectiveCall() throws Throwable {return createTest();}
      }.run();
      }
      catch (Throwable e) {return new FailedStatement(e);}

      ExecutionStatement statement = createInvoker(method, test);
      statement = withExpectedException(method, test, statement);
      // The timeout wraps the expected-exception check, so the time limit also covers the wait for
      // the expected throw.
      statement = withTimeout(method, test, statement);
      statement = withAfterClasses(method, test, statement);
      statement = withBeforeClasses(method, test, statement);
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
      this.validatePublicVoidNoArgMethods(BeforeClassAnnotation.class, false, errors);
      this.validatePublicVoidNoArgMethods(AfterClassAnnotation.class, false, errors);
      validateTestMethods(errors);
      // Scans the test methods again. A class with none adds "No runnable methods" to the errors.
      if (0 == this.computeTestMethods().size()) {
         errors.add(new Exception("No runnable methods"));
      }
   }

   @Override
   protected List<TestMethod> getChildren() {return computeTestMethods();}

   @Override
   protected boolean isIgnored(TestMethod child) {return null != child.getAnnotation(IgnoreAnnotation.class);}

   @Deprecated
   protected ExecutionStatement withTimeout(TestMethod method, Object test, ExecutionStatement next) {
      // The annotation may be null. For example, timeout=500 builds a 500 ms scheduler around
      // next, while 0 or a negative value returns next unchanged.
      TestAnnotation annotation = method.getAnnotation(TestAnnotation.class);
      long timeout = getTimeout(annotation);
      return (timeout <= 0) ? next : TimeoutScheduler.builder().
              withTimeout(timeout, TimeUnit.MILLISECONDS).
              build(next);
   }

   @Override
   protected void runChild(TestMethod method, RunNotifier notifier) {
      TestDescription description = describeMethod(method);
      // Ignored methods are checked before methodBlock runs, so no test instance is created for
      // them.
      if (isIgnored(method)) {
         notifier.fireTestIgnored(description);
         return;
      }

      runLeaf(methodBlock(method), description, notifier);
   }

   protected ExecutionStatement withAfterClasses(TestMethod method, Object target, ExecutionStatement statement) {
      List<TestMethod> afters = getTestClass().getAnnotatedMethods(AfterClassAnnotation.class);
      return afters.isEmpty() ? statement : new AfterClassStatement(statement, afters, target);
   }

   protected ExecutionStatement withExpectedException(TestMethod method, Object test, ExecutionStatement next) {
      TestAnnotation annotation = method.getAnnotation(TestAnnotation.class);
      // The exception type is looked up twice, once for the check and once for the wrapper. Both
      // calls return the same class for the same annotation.
      return hasExpectedException(annotation)
         ? new ExpectExceptionStatement(next, getExpectedException(annotation))
         : next;
   }

   protected void validateTestMethods(List<Throwable> errors) {
      this.validatePublicVoidNoArgMethods(TestAnnotation.class, false, errors);
   }

   protected void validateFields(List<Throwable> errors) {
      RuleValidator.FIELD_RULE_VALIDATOR.validate(getTestClass(), errors);
   }

   /**
    * The bare method name becomes the test name inside the description built by describeMethod.
    */
   protected String testName(TestMethod method) {return method.getName();}
}
