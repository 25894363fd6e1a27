/*
 * Stand-in for the host platform: the result of an operation (named by the module's interfaces; no job uses it).
 */
package kd.bos.entity.operate.result;

public class OperationResult {
}
