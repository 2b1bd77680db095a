// Stand-in for the Play review library's task-completion listener (here under its obfuscated name).
package p4;

public interface a_2 {
    void b(l_2<?> task);
}
