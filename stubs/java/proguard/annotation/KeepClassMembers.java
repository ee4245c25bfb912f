// Stand-in for ProGuard's annotation jar (not served): marks a class's members to keep; no effect without ProGuard.
package proguard.annotation;

public @interface KeepClassMembers {
}
